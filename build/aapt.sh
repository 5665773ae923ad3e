#!/bin/bash
# Does by hand what Gradle's Android plug-in would: unpacks each AAR's classes onto the class
# path, and makes R with aapt from the app's resources and those of the AARs.
set -e
target="$1"; pkg="$2"; base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/aar-classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(); extra=()
for aar in "$target"/aar/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$target/aar-res/$name"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/aar-classes" -x "META-INF/*" 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$p" ] && extra+=("$p")
  fi
done
assets=""; [ -d "$base/src/main/assets" ] && assets="$base/src/main/assets"
cp -r "$target/aar-classes/." "$target/classes/"
extra_joined="$(IFS=:; echo "${extra[*]}")"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  ${extra_joined:+--extra-packages "$extra_joined"} \
  -I /usr/share/android-framework-res/framework-res.apk ${assets:+-A "$assets"} -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
