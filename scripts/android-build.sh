#!/usr/bin/env bash
# Unpacks the AAR dependencies into target/classes (so javac and Robolectric see their classes),
# pins the resources of the first commit's R$ files (scripts/public-res.py) and runs aapt, which
# writes R for com.pelrara and the support packages, and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r $T/res-public/values
res_args=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]
    fi
  fi
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
  fi
done
python3 scripts/public-res.py src/main/java/com/pelrara src/main/res > $T/res-public/values/public_r.xml
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res -S $T/res-public "${res_args[@]}" \
  --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.mediacompat \
  -I $FRAMEWORK \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
