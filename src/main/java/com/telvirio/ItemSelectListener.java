/*
 * Receives the adapter position of a clicked track row.
 */
package com.telvirio;

public interface ItemSelectListener {
    void onItemClick(int position);
}
