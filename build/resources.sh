#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (<build dir>/aars/{main,test}) and runs aapt. Argument: the build dir.
# Main AARs: classes into target/classes, res into aapt. Test-only AARs: classes into target/test-classes.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/generated-sources/r"

unpack() { # aar, dir, classes-dir
  rm -rf "$2"; mkdir -p "$2"; unzip -q -o "$1" -d "$2"
  for j in "$2"/classes.jar "$2"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$3" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
}

res_args=(); pkgs=()
while IFS= read -r aar; do
  rel=${aar#"$T/aars/main/"}; d="$T/aar/main/${rel//\//_}"
  unpack "$aar" "$d" "$T/classes"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done < <(find "$T/aars/main" -name '*.aar' | sort)

while IFS= read -r aar; do
  rel=${aar#"$T/aars/test/"}
  [ -f "$T/aars/main/$rel" ] && continue
  unpack "$aar" "$T/aar/test/${rel//\//_}" "$T/test-classes"
done < <(find "$T/aars/test" -name '*.aar' | sort)

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  -A src/main/assets -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
