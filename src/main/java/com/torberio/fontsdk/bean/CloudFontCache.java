/*
 * Serializable holder for a token and a font list, plus static helpers that store and restore a
 * HashMap at a file path using Java object serialization. saveMap writes the whole map in one
 * writeObject call, and loadMap reads it back. loadMap returns null when the file is absent or
 * cannot be opened or read. Both helpers print I/O errors and swallow them, so a caller learns of
 * a failure only through that null result.
 */
package com.torberio.fontsdk.bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CloudFontCache implements Serializable {
    private String token;
    private ArrayList fonts;

    public CloudFontCache() {
        // Starts with an empty list, so getFonts returns non-null until setFonts is passed null.
        this.fonts = new ArrayList();
    }
    
    public static void saveMap(HashMap map, String path) {
        try {
            ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(path));
            // The map and every key and value in it must be Serializable; otherwise writeObject
            // throws NotSerializableException, which the IOException handler below catches.
            stream.writeObject(map);
            stream.flush();
            stream.close();
            return;
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
            return;
        }
    }

    public static HashMap loadMap(String path) {
        Object result;
        ObjectInputStream stream;
        HashMap map = null;
        File file = new File(path);
        if (!file.exists()) {
            result = map;
        }
        else {
            try {
                stream = new ObjectInputStream(new FileInputStream(file));
            }
            catch(FileNotFoundException e) {
                e.printStackTrace();
                stream = null;
            }
            catch(IOException e) {
                e.printStackTrace();
                stream = null;
            }

            if (stream != null) {
                try {
                    // A stored object that is not a HashMap makes this cast throw
                    // ClassCastException, which none of the handlers in this method catch.
                    map = (HashMap)stream.readObject();
                }
                catch(ClassNotFoundException e) {
                    e.printStackTrace();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }

            // The stream is closed whether or not readObject succeeded, and a failure while
            // closing is ignored.
            if (stream != null) {
                try {
                    stream.close();
                }
                catch(IOException e) {
                }
            }

            result = map;
        }

        return ((HashMap)result);
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setFonts(ArrayList fonts) {
        this.fonts = fonts;
    }

    public final ArrayList getFonts() {
        return this.fonts;
    }
}
