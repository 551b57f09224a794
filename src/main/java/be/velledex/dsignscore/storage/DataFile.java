/*
 * Keeps one serialized Java object per file at <dataFolder>/<folderName>/<fileName>.dat. The
 * constructor runs load(), which deserializes the file if it exists. Otherwise load() creates the
 * folders and either copies a same-named .dat resource from the plugin jar or creates an empty
 * file, leaving data null. getData() returns the in-memory object. save() replaces that object and
 * writes it back on a Bukkit async task that locks on this DataFile.
 */
package be.velledex.dsignscore.storage;

import be.velledex.dsignscore.BasePlugin;
import be.velledex.dsignscore.logging.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.bukkit.plugin.Plugin;

public class DataFile {
	private Plugin plugin = null;
	private String fileName = "";
	private String folderName = "";
	private File file;
	private Object data = null;

	public DataFile(Plugin plugin, String folderName, String fileName) {
		this.plugin = plugin;
		this.folderName = folderName;
		this.fileName = fileName;
		load();
	}

	public void load() {
		// The path is rebuilt on each call, and save() writes to whichever file the last load()
		// set.
		file = new File(plugin.getDataFolder() + "/" + folderName,
				fileName + ".dat");
		if (file.exists()) {
			try (FileInputStream fileInputStream = new FileInputStream(file);
					ObjectInputStream objectInputStream = new ObjectInputStream(
							fileInputStream)) {

				// Reads exactly one object. If reading fails, data keeps its previous value, which
				// is null on the first load.
				data = objectInputStream.readObject();

			} catch (FileNotFoundException e) {
				Log.error("Error in [" + fileName + "] - File not found!");
			} catch (IOException e) {
			} catch (ClassNotFoundException e) {
			}
		} else {
			// File didn't exist create file in plugins folder
			try {
				// Two mkdir calls are needed because mkdir creates only one level, and the data
				// folder must exist before the subfolder can be made.
				plugin.getDataFolder().mkdir();

				new File(plugin.getDataFolder() + "/" + folderName)
						.mkdir();
				// The resource is looked up at the jar root by file name alone, so folderName
				// plays no part in finding it.
				InputStream in = plugin.getClass().getResourceAsStream(
						"/" + fileName + ".dat");
				if (in != null) {
					// resource exists
					Log.info("Copying '" + file + ".dat' from the resources!");
					// copyStream also closes the resource stream.
					copyStream(in, file);
				} else {
					Log.info("Creating new file '" + file + "'!");
					file.createNewFile();
				}
				in.close();
			} catch (Exception e) {
			}
		}
	}

	public Object getData() {
		return data;
	}

	public void save(final Object data) {
		// The in-memory copy changes at once, but the write runs asynchronously. getData() can
		// therefore show the new value before the file holds it. Writes take turns and each
		// writes the newest data, so the file ends with the last value saved.
		this.data = data;
		BasePlugin.getInstance().getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					@Override
					public void run() {
						synchronized (DataFile.this) {
							OutputStream fileOutputStream = null;
							ObjectOutputStream objectOutputStream = null;
							try {
								// Truncates and rewrites the whole file on every save.
								fileOutputStream = new FileOutputStream(file);
								objectOutputStream = new ObjectOutputStream(
										fileOutputStream);
								objectOutputStream.writeObject(getData());
							} catch (IOException e) {
								Log.error(e);
							} finally {
								try {
									// Close the object stream first so its buffer is flushed to the file
									if (objectOutputStream != null) {
										objectOutputStream.close();
									}
									if (fileOutputStream != null) {
										fileOutputStream.close();
									}
								} catch (IOException e) {
								}
							}
						}
					}
				});
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. It closes both streams, including the
	 * caller's source, whether or not the copy fails.
	 */
	private static void copyStream(InputStream source, File target)
			throws IOException {
		FileOutputStream os = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = source.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (source != null) {
				source.close();
			}
			if (os != null) {
				os.close();
			}
		}
	}
}
