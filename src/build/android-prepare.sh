#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml).
#  1. explodes the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}
#     into target/aar/<groupId.artifactId-version>/
#  2. puts their classes on the class path by unzipping classes.jar (+ libs/*.jar):
#     main AARs -> target/classes, test AARs -> target/test-classes
#  3. runs aapt once: R.java for the app package and for every AAR package whose code
#     refers to its own R (R.txt not empty), all with the same ids, into
#     target/generated-sources/r; and the resource apk target/android/resources.ap_
#     that Robolectric loads (see src/test/resources-filtered/.../test_config.properties).
# Usage: android-prepare.sh <project basedir> <project build directory>
# Needs: aapt, android-framework-res, unzip (Debian packages).
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
R_DIR=$OUT/generated-sources/r
APK=$OUT/android/resources.ap_

for tool in aapt unzip; do
  command -v "$tool" >/dev/null ||
    { echo "android-prepare: '$tool' not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] ||
  { echo "android-prepare: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(manifest_package "$MANIFEST")

res_args=()   # -S <aar>/res for every AAR that has resources
pkgs=()       # AAR packages that need an R class

# explode <folder of .aar files> <where their classes go> <main|test>
explode() {
  local from=$1 classes=$2 kind=$3 aar d j pkg
  mkdir -p "$classes"
  shopt -s nullglob
  for aar in "$from"/*.aar; do
    d=$OUT/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
    # androidx is here for ImmersionBar's class signatures only: its res clash with the support library's
    if [ "$kind" = main ] && [[ $(basename "$aar") != androidx.* ]]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
      pkg=$(manifest_package "$d/AndroidManifest.xml")
      if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
    fi
  done
  shopt -u nullglob
}
explode "$OUT/aar-files/main" "$OUT/classes" main
explode "$OUT/aar-files/test" "$OUT/test-classes" test

extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
rm -rf "$R_DIR"
mkdir -p "$R_DIR" "$(dirname "$APK")"

# The app's res/ comes first: with aapt, the first -S wins when a name is defined twice.
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  "${extra_args[@]}" \
  -J "$R_DIR" \
  -F "$APK"
