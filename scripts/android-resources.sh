#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AAR dependencies (classes into the class
# folders, resources tamed for Debian's API-29 aapt), compiles the resources with aapt into R
# classes and target/resources.ap_, and writes the test config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
rm -rf "$T/aars" && mkdir -p "$T/aars"

unpack() { # $1 list of AAR paths, $2 class folder
    tr ':' '\n' < "$1" | grep '\.aar$' | while read -r aar; do
        dir="$T/aars/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        echo "$dir"
    done
}
unpack "$T/aars-runtime.txt" "$T/classes" > "$T/aar-dirs.txt"
grep -vxFf <(tr ':' '\n' < "$T/aars-runtime.txt") <(tr ':' '\n' < "$T/aars-test.txt") | tr '\n' ':' > "$T/aars-test-only.txt" || true
unpack "$T/aars-test-only.txt" "$T/test-classes" > /dev/null

res_args=(-S src/main/res)
packages=()
while read -r dir; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    rm -rf "$dir"/res/*-v3[0-9]*
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
        s/<id name=("[^"]*")>(.*?)<\/id>/<item type="id" name=$1>$2<\/item>/gs;
        s/<dimen name=("[^"]*")>([^<]*%)<\/dimen>/<item type="dimen" name=$1>$2<\/item>/g;
        s/(<attr[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;
        s/(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g;' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done < "$T/aar-dirs.txt"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res_args[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.oblezo
PROPS
