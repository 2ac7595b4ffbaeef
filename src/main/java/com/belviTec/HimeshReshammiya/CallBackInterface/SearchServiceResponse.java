/*
 * Callback for a finished request or its error, both carrying a method identifier.
 */
package com.belviTec.HimeshReshammiya.CallBackInterface;

public interface SearchServiceResponse {
    void OnError(String response, int method_identifier);
    void OnProcessFinish(String response, int method_identifier);
}
