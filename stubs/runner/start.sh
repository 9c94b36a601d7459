#!/usr/bin/env bash
# Starts the app under Robolectric, from SplashAc, against the server stand-in; actions come on standard input.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath < /dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.conscryptMode=OFF \
  -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/stub-trust.p12 \
  -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12 \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" com.renritix.runner.StartRunner
