#!/bin/bash
# Build step, run by pom.xml in generate-sources with the exclusion list as its argument:
# - copies src/main/java less the excluded files to target/sources, the build's source directory;
# - unpacks each AAR that Maven copied to target/aar and puts its classes.jar (and libs/*.jar) into
#   target/classes;
# - has Debian's aapt compile the app's resources with the AARs' into R.java (the app's and each AAR
#   package's) and target/resources.ap_, the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
rm -rf target/sources && mkdir -p target/sources
excluded=$(echo "$1" | tr ',' '\n' | sed 's/^[[:space:]]*//; s/[[:space:]]*$//' | grep . || true)
(cd src/main/java && find . -name '*.java' -o -name '*.kt' | sed 's|^\./||' | grep -vxF -f <(echo "$excluded") \
  | tar -cf - -T - | tar -xf - -C ../../../target/sources)
aars=target/aar gen=target/generated-sources/r classes=target/classes
mkdir -p "$gen" "$classes"
res=() pkgs=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt 1 reads no <id> tag (aapt2 does): write those as the <item type="id"> that it reads
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
