/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.core.app;

public final class HriIojll_2 {
}
