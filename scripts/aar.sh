#!/usr/bin/env bash
# Run by the pom (maven-antrun-plugin) with Jetifier's class path as $1.
# Maven puts no AAR on a class path: this unpacks the AARs copied to target/aar, puts their classes
# in target/classes (the test-only ones in target/test-classes), links the app's resources with
# Debian's aapt into R classes and target/resources.ap_, and writes Robolectric's test config.
set -euo pipefail
T=target
U=$T/aar-unpacked
TEST_ONLY='monitor-*|espresso-*'

if [ ! -d "$U" ]; then
    mkdir -p "$U" "$T/jetified" "$T/classes" "$T/test-classes"
    for aar in "$T"/aar/*.aar; do
        name=$(basename "$aar" .aar)
        case "$name" in
            refresh-*) # these still reference android.support.*
                java -cp "$1" scripts/Jetify.java "$aar" "$T/jetified/$name.aar"
                aar=$T/jetified/$name.aar ;;
        esac
        unzip -qo "$aar" -d "$U/$name"
        out=$T/classes
        case "$name" in $TEST_ONLY) out=$T/test-classes ;; esac
        for jar in "$U/$name"/classes.jar "$U/$name"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
        done
    done
    # aapt (version 1) rejects a few aapt2-era constructs in the AARs' resources
    find "$U" -path '*/res/values*/*.xml' -exec perl -pi -e \
        's/<id name=/<item type="id" name=/g; s{<attr\b[^>]*name="android:[^>]*>}{($t = $&) =~ s/\s*format="[^"]*"//; $t}ge' {} +
    find "$U" -path '*/res/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
fi

res=()
packages=()
for dir in "$U"/*; do
    case "$(basename "$dir")" in $TEST_ONLY) continue ;; esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belsatec.tiyus
PROPS
