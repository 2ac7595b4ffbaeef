/*
 * Callback with no arguments, used to signal that a task has finished.
 */
package com.belviTec.HimeshReshammiya.CallBackInterface;

public interface CheckDatabaseResponse {
    void OnTaskComplete();
}
