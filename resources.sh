#!/usr/bin/env bash
# Run by pom.xml: unzips the AARs in target/aar, puts their classes in target/classes, mends their
# resources for Debian's aapt, makes the R classes and resource APK, and tells Robolectric of them.
set -e
cd "$(dirname "$0")"
rm -rf target/aars target/r
mkdir -p target/aars target/classes target/r target/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    dir=target/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$package" in
        androidx.cardview|androidx.navigation.common) ;;  # their R classes are committed in src/main/java
        *) packages+=("$package") ;;
    esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/resources.apk \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/target/resources.apk" \
    "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
