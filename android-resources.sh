#!/usr/bin/env bash
# Part of the Maven build (generate-sources): unpacks the AARs that the dependency plugin copied, puts their
# classes in target/aar-classes (for kotlinc, which can't read them in its own output folder) and target/classes
# (for javac and the tests), and has Debian's aapt make the R classes of the app and of every library and the
# resource table that Robolectric loads.
# Usage: android-resources.sh <basedir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
cd "$target"
for a in aars/*.aar test-aars/*.aar; do
  rm -rf "${a%.aar}" && mkdir "${a%.aar}" && (cd "${a%.aar}" && jar xf "../$(basename "$a")")
done
rm -rf aar-classes && mkdir aar-classes
(cd aar-classes && for j in ../aars/*/classes.jar; do jar xf "$j"; done)
mkdir -p classes && cp -r aar-classes/. classes/
mkdir -p test-classes && (cd test-classes && for j in ../test-aars/*/classes.jar; do jar xf "$j"; done)

# aapt 1 refuses three forms in the libraries' resources; they are mended on the unpacked copies.
cd aars
sed -i -E 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' */res/values*/*.xml
sed -i -E 's#"@id/#"@+id/#g' */res/layout*/*.xml
sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  */res/values*/*.xml
packages=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' */AndroidManifest.xml | sort -u | paste -sd:)
resources=()
for r in */res; do resources+=(-S "$r"); done
mkdir -p ../generated-sources/r
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resources[@]}" \
  -I "$framework" --extra-packages "$packages" -J ../generated-sources/r -F ../resources.ap_

mkdir -p ../test-classes/com/android/tools
cat > ../test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.vallelio.compressorfilmax
PROPERTIES
