/*
 * Callback returning response text with the limit and offset of a paged request, so the caller can
 * work out the next page.
 */
package com.belviTec.HimeshReshammiya.CallBackInterface;

public interface UpdateSongServiceResponse {
    void OnResult(String response, int method_identifier, int limit, int offset);
}
