/*
 * Callback pair separating a true result from an error, each tagged by method identifier.
 */
package com.belviTec.HimeshReshammiya.CallBackInterface;

public interface SongSearchServiceResponse {
    void OnTrueResult(String response, int method_identifier);
    void OnErrorOccur(String response, int method_identifier);
}
