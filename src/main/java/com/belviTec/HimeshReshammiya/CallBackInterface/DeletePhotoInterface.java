/*
 * Callback that hands an implementer a single int position to act on.
 */
package com.belviTec.HimeshReshammiya.CallBackInterface;

public interface DeletePhotoInterface {
    void UpdateRecyclerView(int position);
}
