/*
 * Callback interface: OnProcessFinish on success, OnError on failure, each with response text and
 * identifier.
 */
package com.belviTec.HimeshReshammiya.CallBackInterface;

public interface ServiceResponse {
    void OnError(String response, int method_identifier);
    void OnProcessFinish(String response, int method_identifier);
}
