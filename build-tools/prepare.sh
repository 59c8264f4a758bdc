#!/bin/sh
# usage: prepare.sh <target-dir> <src/main> <framework-res.apk>
# In: <target>/aars/*.aar (copied there by maven-dependency-plugin), <src/main>/AndroidManifest.xml and res/.
# Out: <target>/app-src: src/main/java less build-tools/exclude.txt, and each stubs/<library>/ (not crm-server),
#      <target>/aar-jars/*.jar (each AAR's classes.jar and libs/*.jar),
#      <target>/resources.ap_ (library resources, then the app's on top, linked by aapt2; src/main/assets inside),
#      <target>/generated-sources/r/**/R.java (the app's R and one R per library package, ids as in resources.ap_).
set -eu
T=$1; MAIN=$2; FW=$3
TOP=$MAIN/../..
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
tar -C "$MAIN/java" -cf - --exclude-from="$TOP/build-tools/exclude.txt" . | tar -C "$T/app-src" -xf -
for d in "$TOP"/stubs/*/; do
  [ "$(basename "$d")" = crm-server ] || tar -C "$d" -cf - . | tar -C "$T/app-src" -xf -
done
rm -rf "$T/aar" "$T/aar-jars" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-jars" "$T/res-flat" "$T/generated-sources/r"
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$T/aar/$n"
  unzip -qq -o "$f" -d "$T/aar/$n"
  [ -f "$T/aar/$n/classes.jar" ] && cp "$T/aar/$n/classes.jar" "$T/aar-jars/$n.jar"
  if [ -d "$T/aar/$n/libs" ]; then for j in "$T/aar/$n"/libs/*.jar; do [ -f "$j" ] && cp "$j" "$T/aar-jars/$n-$(basename "$j")"; done; fi
  if [ -d "$T/aar/$n/res" ]; then aapt2 compile --dir "$T/aar/$n/res" -o "$T/res-flat/$n.zip"; fi
done
PK=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T"/aar/*/AndroidManifest.xml | sort -u | paste -sd: -)
R=""; for z in "$T"/res-flat/*.zip; do [ -f "$z" ] && R="$R -R $z"; done
if [ -d "$MAIN/res" ]; then
  aapt2 compile --dir "$MAIN/res" -o "$T/res-flat-app.zip"
  R="$R -R $T/res-flat-app.zip"
fi
IDS=""; [ -f "$TOP/build-tools/stable-ids.txt" ] && IDS="--stable-ids $TOP/build-tools/stable-ids.txt"
AS=""; [ -d "$MAIN/assets" ] && AS="-A $MAIN/assets"
# shellcheck disable=SC2086
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest "$MAIN/AndroidManifest.xml" --auto-add-overlay $R $IDS $AS \
  --java "$T/generated-sources/r" --extra-packages "$PK:com.jarek.library"
# the project keeps its own com.zentario.mobile.Manifest (the permission names it checks): not the generated one
rm -f "$T/generated-sources/r/com/zentario/mobile/Manifest.java"
