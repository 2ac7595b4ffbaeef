/*
 * Callback pair reporting either a result or an error string, each tagged with a method
 * identifier.
 */
package com.belviTec.HimeshReshammiya.CallBackInterface;

public interface DialoguesByActorResponse {
    void OnErrorOccur(String response, int method_identifier);
    void OnResult(String response, int method_identifier);
}
