#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the resources with Debian's aapt into R classes and
# target/resources.ap_, and writes the config Robolectric reads to find them.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-x"
pkgs="com.calderex:com.handmark.pulltorefresh.library"
res=()
for scope in compile runtime test; do
  [ -d "$T/aar/$scope" ] || continue
  for aar in "$T"/aar/"$scope"/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
      unzip -q -o "$aar" -d "$d"
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'
    done
    [ "$scope" = test ] && continue
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      pkgs="$pkgs:$p"
    fi
  done
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"
# the native libSecretKey.so stand-in
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$T/native"
gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libSecretKey.so" stubs/native/SecretKey.c
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.calderex.activity
P
