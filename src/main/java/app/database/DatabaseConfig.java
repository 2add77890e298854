/*
 * An empty final class that declares no fields or methods.
 */
package app.database;

public final class DatabaseConfig {
}
