#!/usr/bin/env bash
# Starts the Galvotor backend stand-in (stubs/java/com/galvotor/standin/BackendStandIn.java) on the
# loopback address with a plain java -cp launch.
# Usage: stubs/start-standin.sh [port (8443)] [seed.json]
set -euo pipefail
SEED="${2:+$(realpath "$2")}"
cd "$(dirname "$0")/.."
PORT="${1:-8443}"
[ -f target/classes/com/galvotor/standin/BackendStandIn.class ] || mvn -q -B compile
[ -f target/runtime.cp ] || mvn -q -B dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=target/runtime.cp
exec java -cp "target/classes:$(cat target/runtime.cp)" com.galvotor.standin.BackendStandIn "$PORT" ${SEED:+"$SEED"}
