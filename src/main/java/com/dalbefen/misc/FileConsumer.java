/*
 * Callback that receives one File through onFile.
 */
package com.dalbefen.misc;

import java.io.File;

public interface FileConsumer {

	public void onFile(File file);
}
