# Unpacks the AARs into target/classes and makes R and the resource apk with aapt.
set -e
cd target
res=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --extra-packages com.dd.circular.progress.button:com.squareup.leakcanary \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk
