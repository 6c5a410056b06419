#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the support-library AARs that
# maven-dependency-plugin copied to target/aars, puts their classes into
# target/classes, and links their resources and the app's with aapt2 into
# target/app.ap_ and the R classes under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=src/main
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aapt" "$T/classes" "$T/generated-sources/r"

libs=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/aapt/$name.zip"
    libs+=("$T/aapt/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

aapt2 compile --dir "$APP/res" -o "$T/aapt/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$APP/AndroidManifest.xml" --auto-add-overlay \
  --java "$T/generated-sources/r" --extra-packages "$extra" \
  --stable-ids "$APP/stable-ids.txt" \
  "${libs[@]}" -R "$T/aapt/app.zip" -o "$T/app.ap_"
