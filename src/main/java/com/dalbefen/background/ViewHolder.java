/*
 * Keeps one grid cell's four child views, stored as the cell's tag.
 */
package com.dalbefen.background;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
   public TextView description;
   public ImageView image;
   public TextView smallText;
   public ImageView smallImage;
}
