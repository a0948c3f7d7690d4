#!/usr/bin/env bash
# Starts the organization service on this machine: builds it, starts MariaDB and a ZooKeeper server
# (from the served ZooKeeper jar) when they do not answer yet, then runs OrganizationBootstrap in
# the foreground until Ctrl-C or SIGTERM. ZK_PORT (default 2181) must match registry.zkservers.
set -euo pipefail
cd "$(dirname "$0")"
answers() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
await() { for _ in $(seq 1 30); do answers "$1" && return; sleep 1; done; echo "nothing answers on port $1" >&2; exit 1; }

answers 3306 || { start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd; await 3306; }

mvn -q install -DskipTests
mvn -q dependency:build-classpath -pl bootstrap -DincludeScope=runtime -Dmdep.outputFile=target/classpath.txt
CP="bootstrap/target/classes:$(cat bootstrap/target/classpath.txt)"

ZK_PORT="${ZK_PORT:-2181}"
if ! answers "$ZK_PORT"; then
    mkdir -p target/zookeeper
    echo "starting ZooKeeper on port $ZK_PORT (log: target/zookeeper.log)"
    nohup java -cp "$CP" org.apache.zookeeper.server.ZooKeeperServerMain "$ZK_PORT" target/zookeeper > target/zookeeper.log 2>&1 &
    await "$ZK_PORT"
fi

exec java -cp "$CP" io.atwork.organization.bootstrap.OrganizationBootstrap
