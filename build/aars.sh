#!/usr/bin/env bash
# Called by the pom (antrun). "main": unpacks the runtime AARs, puts their classes into target/classes
# and runs Debian's aapt on the app's resources and theirs (R.java for every package, and the resource
# apk). "test": puts the classes of test-only AARs into target/test-classes and tells Robolectric where
# the resource apk is.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
unpacked=$target/aars/unpacked

unpack() { # $1: aar, $2: classes folder
  local dir=$unpacked/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" "$2"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
  done
  return 0
}

if [ "$1" = main ]; then
  res=(-S src/main/res)
  packages=()
  for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir=$unpacked/$(basename "$aar" .aar)
    if [ -d "$dir/res" ]; then
      # aapt 1 takes ids only as <item type="id" .../>
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g'
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
  mkdir -p "$target/generated-sources/r"
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
else
  for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
  done
  mkdir -p "$target/test-classes/com/android/tools"
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/app.ap_
android_custom_package=com.garnonex.soundboard.jjba.jjbasoundboard
PROPS
fi
