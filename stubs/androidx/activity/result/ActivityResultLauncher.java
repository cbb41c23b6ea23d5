// Stand-in for AndroidX Activity's ActivityResultLauncher (androidx.activity 1.2+, past the 1.0.x
// line this build links): PictureSelector v3 names it in one forResult overload, so javac needs the
// type to pick forResult(int); nothing here launches through it.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);

    public abstract void unregister();
}
