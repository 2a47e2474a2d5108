#!/usr/bin/env bash
# Avvia un server MariaDB locale se non ne gira uno, crea database e utente letti dal file
# delle impostazioni (di default src/main/resources/database.properties) e carica lo schema.
# Si puo` rilanciare: i dati gia` presenti restano.
set -eu
cd "$(dirname "$0")"
impostazioni=${1:-src/main/resources/database.properties}
valore() { sed -n "s/^$1=//p" "$impostazioni"; }
url=$(valore url); utente=$(valore user); password=$(valore password)
database=${url##*/}; database=${database%%\?*}

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	[ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
	(mysqld_safe >/dev/null 2>&1 &)
	for i in $(seq 60); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi

mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$database\`;
CREATE USER IF NOT EXISTS '$utente'@'localhost' IDENTIFIED BY '$password';
GRANT ALL PRIVILEGES ON \`$database\`.* TO '$utente'@'localhost';
SQL
mariadb -uroot "$database" < src/main/resources/cooking.sql
echo "database $database pronto"
