#!/bin/sh
# Unpacks the support libraries' classes and resources, then builds R (for the app, its modules
# and each library) and the resource package that Robolectric loads.
set -e
T=${1:-target}
mkdir -p $T/classes/com/android/tools $T/generated-sources/r
RES="-S src/main/res"
PKGS="com.talrivan.education.niuwa.libwh:com.talrivan.app:com.selnedor.android"
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -A src/main/assets --extra-packages $PKGS \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_
printf 'android_resource_apk=%s/app.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n' "$(cd $T && pwd)" "$PWD" > $T/classes/com/android/tools/test_config.properties
# Stand-ins for the native libraries the app loads (see stubs/native): the game library, and the
# parameter library that NiuwaParam loads as "" (System.mapLibraryName("") is lib.so).
J=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")/include
mkdir -p $T/native
cc -shared -o $T/native/libgame.so stubs/native/libgame.c
cc -shared -fPIC -I"$J" -I"$J/linux" -o $T/native/lib.so stubs/native/niuwaparam.c
