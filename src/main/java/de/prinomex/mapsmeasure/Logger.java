/*
 * Offers static log calls for a Throwable or a text line, both with empty bodies, and a finalizer
 * that closes the shared static FileWriter when one has been set.
 */
package de.prinomex.mapsmeasure;

import java.io.FileWriter;
import java.util.Date;

public abstract class Logger {

    private static FileWriter fw;
    private static final Date date = new Date();
    private static final String APP = "MapsMeasure";

    public static void log(final Throwable ex) {
    }

    public static void log(final String txt) {
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The null check lets finalize run safely when no writer was ever opened.
            if (fw != null) fw.close();
        } finally {
            super.finalize();
        }
    }
}
