/*
 * Declares SongApi as a public interface with no members.
 */
package com.belviTec.HimeshReshammiya.CustomClass;

public interface SongApi {
}
