/*
 * Holds one current Bitmap that the load methods replace and that saving reads. loadBitmap and
 * loadOriented decode a file into the field and make it mutable: on Honeycomb and later they use a
 * decode option, and on older releases they copy it through copyViaTempFile. loadOriented then
 * scales and rotates the image using its EXIF tag and the target size. save starts a SaveTask
 * thread whose writeBitmap puts the field over a background and writes PNG, and the result comes
 * back through the Handler given at construction. Since the save thread reads the field, replacing
 * or recycling it during a save affects that save.
 */
package com.dalbefen.silkelements;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.dalbefen.misc.MiscUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class BitmapManager {
	/**
	 * Current image: loadBitmap, loadOriented and createBitmapSized replace it, recycle clears it
	 * and writeBitmap reads it.
	 */
	public Bitmap bitmap;
	/**
	 * SaveTask posts its CallbackNotifier here, so onSaveComplete runs on this handler's thread.
	 */
	Handler handler;
	public BitmapManager(Handler h) {
		this.handler = h;
	}
	
	/**
	 * Returns at once, while the write runs on a new thread and sc hears the result later through
	 * the handler. bit becomes the background behind the current bitmap.
	 */
	public void save(File f, Bitmap bit, SaveCallback sc) {
		new Thread(new SaveTask(this, f, bit, sc)).start();
	}
	
	/**
	 * Called from the save thread. Scales the current bitmap down when it exceeds the limits,
	 * draws it over background into a new ARGB_8888 bitmap and writes lossless PNG. output is
	 * closed here, so callers must not reuse it.
	 */
	final void writeBitmap(Bitmap background, OutputStream output) throws IOException {
		
		try {
			Bitmap b = this.bitmap;
			// A portrait image of 1200x2000 exceeds both limits and is scaled, while one of
			// 1000x2500 exceeds only the height and is kept as is.
			if (b.getHeight() > b.getWidth()) {
				// Set maximum resolution for *wallpapers* to 1920x1080
				if (b.getWidth() > 1080 && b.getHeight() > 1920) {
					b = MiscUtils.scaleBitmap(b, 1920, 1080);
				}
			} else {
				// Landscape and square images are scaled only when wider than 1920 and also taller
				// than 1080.
				if (b.getWidth() > 1920 && b.getHeight() > 1080) {
					b = MiscUtils.scaleBitmap(b, 1080, 1920);
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
			// The constructor does all the drawing into bitmap, so no reference to the canvas is
			// kept.
			new CompositeCanvas(this, bitmap, background, bitmap, b);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		} catch (java.lang.OutOfMemoryError e) {
			Log.d("Exception",e.toString(),e);
			// If allocation fails, the unscaled current bitmap is written without the background.
			this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		}
		output.flush();
		output.close();
	}
	
	// Copies the pixels through a memory-mapped temp file so the source can be
	// recycled before the copy is allocated.
	public static Bitmap copyViaTempFile(Bitmap source) {
		// Returned unchanged if an IOException stops the copy before dest is allocated.
		Bitmap dest = source;
		
		File file;
		RandomAccessFile memoryMappedFile;
		FileChannel channel;
		MappedByteBuffer buffer;
		try {
			file = new File(Environment.getExternalStorageDirectory(), "temp.tmp");
			memoryMappedFile = new RandomAccessFile(file, "rw");
			
			int width = source.getWidth();
		    int height = source.getHeight();
		    Bitmap.Config config = source.getConfig();
		    
			channel = memoryMappedFile.getChannel();
			// Maps rowBytes times height, the whole pixel storage: a 1000x500 ARGB_8888 bitmap
			// with 4000 row bytes needs 2,000,000 bytes.
			buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, source.getRowBytes() * height);
			source.copyPixelsToBuffer(buffer);
			// From here on the caller's source bitmap must not be used.
			source.recycle();
			
			
			System.gc();
			// createBitmap returns a mutable bitmap, which is what the loaders need on older
			// releases.
			dest = Bitmap.createBitmap(width, height, config);
				
			// copyPixelsToBuffer advanced the position, so the buffer is rewound for the copy to
			// read from the first byte.
			buffer.position(0);
			dest.copyPixelsFromBuffer(buffer);
			
			channel.close();
			memoryMappedFile.close();
			file.delete();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dest;
	}
	
	/**
	 * Returns null when decoding runs out of memory, and BitmapFactory also returns null for a
	 * file it cannot decode.
	 */
	public Bitmap loadBitmap(String path) {
		Bitmap result = null;
		try {
			// inMutable exists only from Honeycomb on, so older releases get a mutable bitmap from
			// copyViaTempFile instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inMutable = true; 
				bitmap = BitmapFactory.decodeFile(path, o);
				result = bitmap;
			} else {
				result = BitmapFactory.decodeFile(path);
				result = copyViaTempFile(result);
				bitmap = result;
			}
			
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Recycles the previous current bitmap and makes a blank one at the scaled size, truncated
	 * toward zero: w 1080, h 1920 and scale 0.5 give 540x960.
	 */
	public Bitmap createBitmapSized(int w, int h, float scale) { 
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}	
		bitmap = Bitmap.createBitmap((int) (w*scale), (int) (h*scale), Bitmap.Config.ARGB_8888);
		return bitmap;
	}
	
	/**
	 * Setting the field to null makes later null checks skip the recycled bitmap.
	 */
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	/**
	 * The result goes into the bitmap field. The method returns early on out-of-memory or a null
	 * decode, and if reading EXIF fails the decoded bitmap stays unscaled. decodeSampledBitmap
	 * receives the height before the width.
	 */
	public void loadOriented(String path, int orientation, Context context, int targetWidth, int targetHeight) {
		int or = orientation;
		try {
	
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inMutable = true; 
				bitmap = MiscUtils.decodeSampledBitmap(path, targetHeight, targetWidth, true);
			} else {
				bitmap = MiscUtils.decodeSampledBitmap(path, targetHeight, targetWidth);
				bitmap = copyViaTempFile(bitmap);
			}
		} catch(OutOfMemoryError e) {
			e.printStackTrace();	
			return;	
		}
		

		if (bitmap == null) {
			return;
		}
		
		try {
			ExifInterface exif;
			exif = new ExifInterface(path);
			// An image without an orientation tag counts as normal and takes the default branch.
			int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch(exifOrientation) {
	        case ExifInterface.ORIENTATION_ROTATE_90:
	        	// In portrait the image is rotated 90 degrees into the target size, and in
	        	// landscape it is fitted to swapped targets without rotation.
	        	if ((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
		        	bitmap = MiscUtils.scaleAndRotateBitmap(bitmap, targetWidth, targetHeight, 90);
	        	} else {
	        		bitmap = MiscUtils.scaleAndRotateBitmap(bitmap, targetHeight, targetWidth, 0);
	        	}
	        	break;
	        case ExifInterface.ORIENTATION_ROTATE_270:
	        	if ((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
		        	bitmap = MiscUtils.scaleAndRotateBitmap(bitmap, targetWidth, targetHeight, 270);
	        	} else {
		        	bitmap = MiscUtils.scaleAndRotateBitmap(bitmap, targetHeight, targetWidth, 180);
	        	}
	            break;
			default:
				// The default branch compares the image shape with the target shape. When both are
				// portrait or both landscape, the caller's orientation is passed as the angle, and
				// a mismatch or a square side means scaling only. For example, a 3000x4000 image
				// with a 1080x1920 target takes this first branch.
				if (bitmap.getHeight() > bitmap.getWidth() && targetHeight > targetWidth) {
					bitmap = MiscUtils.scaleAndRotateBitmap(bitmap, targetWidth, targetHeight, or);
				}
				else if (bitmap.getHeight() < bitmap.getWidth() && targetHeight > targetWidth) {
					bitmap = MiscUtils.scaleBitmap(bitmap, targetWidth, targetHeight);
				}
				else if (bitmap.getHeight() > bitmap.getWidth() && targetHeight < targetWidth) {
					bitmap = MiscUtils.scaleBitmap(bitmap, targetWidth, targetHeight);
				}
				else if (bitmap.getHeight() < bitmap.getWidth() && targetHeight < targetWidth) {
					bitmap = MiscUtils.scaleAndRotateBitmap(bitmap, targetWidth, targetHeight, or);
				}
				else {
					bitmap = MiscUtils.scaleBitmap(bitmap, targetWidth, targetHeight);
				}
				break;
	        } 
		} catch (IOException  e) {
			e.printStackTrace();	
		} catch(OutOfMemoryError e) {
			e.printStackTrace();	
		}
	}
}
