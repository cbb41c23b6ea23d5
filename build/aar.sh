#!/bin/bash
# Puts the AARs that Maven copied to target/aar into the build: their classes into
# target/classes, their resources beside the app's through Debian's aapt, which writes R
# (and butterknife's R2) for every R package the code imports, and Robolectric's test config.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-x $T/generated-sources/r
res_args=(); pkgs=()
for aar in $T/aar/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
app_pkgs=cn.cyrovan.chatll:com.syteza.record:com.syteza.apppublicmodule:com.syteza.modellib:com.netease.nim.uikit:com.netease.nim.demo:com.pingan.baselibs:com.netease.yunxin.nertc.nertcvideocall:com.jpushlib
extra=$app_pkgs
for p in "${pkgs[@]}"; do extra="$extra:$p"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ \
    -J $T/generated-sources/r --extra-packages "$extra"
# butterknife's R2: R's copy under another name
for p in com.syteza.apppublicmodule com.netease.nim.demo com.netease.nim.uikit; do
    dir=$T/generated-sources/r/${p//.//}
    sed 's/\bclass R\b/class R2/; s/public final class R /public final class R2 /' "$dir/R.java" > "$dir/R2.java"
done
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
PROPS
