#!/usr/bin/env bash
# Build step (generate-sources): unzips the AARs that the pom copied to target/aars, puts their classes into
# target/classes as an APK holds them, and lets aapt make R.java for the app, the IM module and each AAR's package,
# and the resource apk that Robolectric loads (target/resources.ap_).
set -euo pipefail
T="$1"
mkdir -p "$T/classes" "$T/generated-sources/r"
res=()
pkgs="net.belrobex.im"
for aar in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  d="${aar%.aar}"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$aar" -d "$d"; fi
done
for aar in "$T"/aars/*.aar; do
  d="${aar%.aar}"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
