#!/usr/bin/env bash
# Starts the Sesame 2.8.11 server at http://127.0.0.1:8080/openrdf, keeping its data in
# sesame-server/, and creates the memory repositories that the programs name if they are
# missing. "bash sesame-server.sh stop" stops a server that this script started.
set -e
cd "$(dirname "$0")"
dir=sesame-server
url=http://127.0.0.1:8080/openrdf

if [ "$1" = stop ]; then
	[ -f $dir/pid ] && kill "$(cat $dir/pid)" && rm $dir/pid
	exit 0
fi

if ! curl -sf $url/protocol > /dev/null; then
	for artifact in org.openrdf.sesame:sesame-http-server:2.8.11:war org.eclipse.jetty:jetty-runner:9.4.57.v20241219; do
		mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy \
			-Dartifact=$artifact -DoutputDirectory=$dir -Dmdep.stripVersion=true
	done
	java --add-opens java.base/java.lang=ALL-UNNAMED -Dinfo.aduna.platform.appdata.basedir=$dir/data \
		-jar $dir/jetty-runner.jar --host 127.0.0.1 --port 8080 --path /openrdf $dir/sesame-http-server.war \
		> $dir/server.log 2>&1 &
	echo $! > $dir/pid
	for i in $(seq 120); do
		curl -sf $url/protocol > /dev/null && break
		sleep 1
	done
	curl -sf $url/protocol > /dev/null || { echo "The Sesame server did not start: see $dir/server.log"; exit 1; }
fi

for id in SesameExp owlim_rdfs_partial_rdfs_false; do
	curl -sf $url/repositories/$id/size > /dev/null && continue
	curl -sf -X POST -H 'Content-Type: application/x-turtle' --data-binary @- \
		"$url/repositories/SYSTEM/statements?context=%3Curn:$id%3E" <<TTL
@prefix rep: <http://www.openrdf.org/config/repository#> .
@prefix sr: <http://www.openrdf.org/config/repository/sail#> .
@prefix sail: <http://www.openrdf.org/config/sail#> .
<urn:$id> a rep:RepositoryContext .
[] a rep:Repository ; rep:repositoryID "$id" ;
	rep:repositoryImpl [ rep:repositoryType "openrdf:SailRepository" ;
		sr:sailImpl [ sail:sailType "openrdf:MemoryStore" ] ] .
TTL
	echo "Created repository $id"
done
echo "Sesame server running at $url"
