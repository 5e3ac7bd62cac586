#!/usr/bin/env bash
# Links app + library resources with Debian's aapt; writes R.java (app + every library package),
# the resources APK, and Robolectric's com/android/tools/test_config.properties.
# Usage: tools/aapt.sh <basedir> <build-dir>   (run by maven-antrun-plugin in generate-sources)
set -euo pipefail
base=$1; build=$2
fw=/usr/share/android-framework-res/framework-res.apk
aars=$build/aar; res=$build/aar-res; gen=$build/generated-sources/aapt
rm -rf "$res" "$gen" "$aars"; mkdir -p "$res" "$gen" "$aars" "$build/test-classes/com/android/tools" "$build/assets"
for f in "$build"/aar-files/*.aar; do   # one folder per AAR
  n=$(basename "$f" .aar); mkdir -p "$aars/$n"
  unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$aars/$n" 2>/dev/null || true
done
sargs=(-S "$base/src/main/res"); pkgs=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt links against framework-res of API 29: drop attributes newer than that (android:lStar, API 31)
    cp -r "$d/res" "$res/$n"
    { grep -rlZ 'android:lStar' "$res/$n" || true; } | xargs -0r sed -i -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"[[:space:]]*\/>/d'
    # aapt2-only syntax in values: <id name="x"/>  ->  <item name="x" type="id"/>
    { grep -rlZ '<id name=' "$res/$n" || true; } | xargs -0r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g'
    sargs+=(-S "$res/$n")
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.selnovo.wordrush' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${sargs[@]}" -A "$base/src/main/assets" \
  -J "$gen" --extra-packages "$extra" -F "$build/resources.ap_"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar: alias it to the app-namespace lStar index
find "$gen" -name R.java -print0 | xargs -0 sed -i -E 's/^([[:space:]]*public static final int ColorStateListItem_lStar *= *([0-9]+);)/\1\n        public static final int ColorStateListItem_android_lStar=\2;/'
cat > "$build/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.selnovo.wordrush
P
