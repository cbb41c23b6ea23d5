/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.core.view.accessibility;

public final class SLAxDyhb_2 {
}
