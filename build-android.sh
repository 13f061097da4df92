#!/usr/bin/env bash
# Unpacks the support library AARs onto the class path and makes R and the resource apk with aapt.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
t=target
rm -rf $t/aar-unpacked
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
unpack() { # aar, classes folder
  local d=$t/aar-unpacked/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$2" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; }
  done
  return 0
}
res=() packages=()
for a in $t/aars/main/*.aar; do
  unpack "$a" $t/classes
  d=$t/aar-unpacked/$(basename "$a" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in $t/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$a")" ] || unpack "$a" $t/test-classes
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --custom-package nz.co.synenex.fomo.rotorua --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=nz.co.synenex.fomo.rotorua
PROPS
