#!/usr/bin/env bash
# Unpacks the AARs and the PullToRefresh apklib, puts their classes on the class path, links every
# resource folder with Debian's aapt, writes all R classes and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$1
FW=$2
A=$T/aars
X=$A/x
rm -rf "$X" "$T/generated-sources/r" "$T/generated-sources/apklib"
mkdir -p "$X" "$T/classes" "$A/test-classes" "$T/generated-sources/r" "$T/generated-sources/apklib" "$T/test-config/com/android/tools"
res=()
pkgs=(com.elvenia.materailmetro)
for f in "$A"/*.aar; do
	n=$(basename "$f" .aar)
	d=$X/$n
	unzip -qo "$f" -d "$d"
	dest=$T/classes
	case $n in androidx.test*) dest=$A/test-classes ;; esac
	for j in "$d"/classes.jar "$d"/libs/*.jar; do
		[ -s "$j" ] && { unzip -qo "$j" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]; }
	done
	if [ "$dest" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
		res+=(-S "$d/res")
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
	fi
done
for f in "$A"/*.apklib; do
	d=$X/$(basename "$f" .apklib)
	unzip -qo "$f" -d "$d"
	cp -r "$d"/src/. "$T/generated-sources/apklib/"
	res+=(-S "$d/res")
	pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	--auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$FW" -A src/main/assets -F "$T/resources.ap_"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$T/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.lorvevio.www.subway
PROPS
