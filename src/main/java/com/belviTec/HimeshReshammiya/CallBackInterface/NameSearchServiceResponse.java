/*
 * Callback pair delivering a response or error text plus the identifier of the originating method.
 */
package com.belviTec.HimeshReshammiya.CallBackInterface;

public interface NameSearchServiceResponse {
    void OnErrorThrow(String response, int method_identifier);
    void OnResultCome(String response, int method_identifier);
}
