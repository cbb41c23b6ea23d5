/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.core.view.accessibility;

public final class Gl5xcak_2 {
}
