/*
 * Holds one public, mutable AppDataBase reference, null until something assigns it.
 */
package app.database;

import com.solveno.multitimer.data.local.database.AppDataBase;

public final class DatabaseHolder {
    public AppDataBase appDataBase;
}
