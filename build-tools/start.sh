#!/bin/sh
# The start: builds the app, starts the CRM stand-in (stubs/crm-server) when the address is on this machine,
# then runs the app under Robolectric from its manifest and types the address, user name and password where
# its screens ask (src/start/java/com/zentario/mobile/AppStart.java). Screens are saved in target/start/.
# usage: sh build-tools/start.sh [http://127.0.0.1:8899] [user name] [password]
set -eu
cd "$(dirname "$0")/.."
URL=${1:-http://127.0.0.1:8899}
USER_NAME=${2:-demo}
PASSWORD=${3:-demo1234}
SERVER_PID=
case "$URL" in
  http://127.0.0.1:*|http://localhost:*)
    PORT=${URL##*:}; PORT=${PORT%%/*}
    mvn -q -B -f stubs/crm-server/pom.xml package
    mkdir -p target && rm -rf target/crm-data
    java -jar stubs/crm-server/target/crm-server.jar --port "$PORT" --data target/crm-data > target/crm-server.log 2>&1 &
    SERVER_PID=$!
    trap 'kill $SERVER_PID 2>/dev/null' EXIT
    sleep 2 ;;
esac
rm -rf target/start
mvn -q -B -Pstart test -Dstart.url="$URL" -Dstart.user="$USER_NAME" -Dstart.password="$PASSWORD"
