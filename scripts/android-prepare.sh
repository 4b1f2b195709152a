#!/bin/bash
# Run by Maven at generate-sources: unpacks each AAR's classes onto the class path, makes R and
# target/resources.ap_ with aapt from src/main/res and the AARs' res, and writes the
# test_config.properties by which Robolectric finds the app.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-x/$name
  unzip -q -o "$aar" -d "$d"
  case $name in
    androidx.test*|*espresso*) dest=$T/test-classes ;;
    *) dest=$T/classes ;;
  esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
  done
  if [ "$dest" = $T/classes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" -I $FRAMEWORK \
  -F $T/resources.ap_ --extra-packages "$extra"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.miletro.miletro
PROPS
