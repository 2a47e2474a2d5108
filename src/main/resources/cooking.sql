-- Schema del database di Cooking (MariaDB); si puo` caricare piu` volte senza perdere dati.

CREATE TABLE IF NOT EXISTS categoria_prodotto (
	idCategoriaP INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(30) NOT NULL
);

CREATE TABLE IF NOT EXISTS categoria_bibita (
	idCategoriaB INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(30) NOT NULL
);

CREATE TABLE IF NOT EXISTS prodotto_finito (
	idProd INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(30) NOT NULL,
	prezzo DECIMAL(12,2) NOT NULL,
	descrizione VARCHAR(50),
	categoria INT
);

CREATE TABLE IF NOT EXISTS bibita (
	idBibita INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(30) NOT NULL,
	prezzo DECIMAL(12,2) NOT NULL,
	quantita VARCHAR(255),
	descrizione VARCHAR(50),
	categoria INT
);

CREATE TABLE IF NOT EXISTS ingrediente (
	idIngrediente INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(30) NOT NULL,
	prezzo_unitario DECIMAL(12,2) NOT NULL
);

CREATE TABLE IF NOT EXISTS prodfin_ingred (
	prod_fin INT NOT NULL,
	ingred INT NOT NULL,
	PRIMARY KEY (prod_fin, ingred)
);

CREATE TABLE IF NOT EXISTS sala (
	idSala INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(30) NOT NULL
);

-- l'ordine delle colonne e` quello letto da GUICooking con SELECT * FROM tavolo
CREATE TABLE IF NOT EXISTS tavolo (
	idTavolo INT AUTO_INCREMENT PRIMARY KEY,
	prenotato INT NOT NULL DEFAULT 0,
	sala INT,
	nome VARCHAR(30) NOT NULL,
	posti INT NOT NULL DEFAULT 0,
	xcoord INT NOT NULL DEFAULT 150,
	ycoord INT NOT NULL DEFAULT 150
);

CREATE TABLE IF NOT EXISTS ordine (
	idOrdine INT AUTO_INCREMENT PRIMARY KEY,
	cognome VARCHAR(30),
	nome VARCHAR(30),
	data DATETIME,
	pagato INT NOT NULL DEFAULT 0,
	tavolo INT NULL
);

-- le righe di prodotti e di bibite di un ordine hanno numeri da un'unica sequenza,
-- cosi` le aggiunte di una riga non finiscono su un'altra dello stesso numero
CREATE SEQUENCE IF NOT EXISTS riga_ordine;

CREATE TABLE IF NOT EXISTS ordine_prodfin (
	idordprodfin INT PRIMARY KEY DEFAULT (NEXT VALUE FOR riga_ordine),
	idordine INT NOT NULL,
	idProdfin INT NOT NULL
);

CREATE TABLE IF NOT EXISTS ordine_bibita (
	idordbibita INT PRIMARY KEY DEFAULT (NEXT VALUE FOR riga_ordine),
	idordine INT NOT NULL,
	idBibita INT NOT NULL
);

-- ogni ingrediente puo` essere aggiunto a un prodotto ordinato
CREATE OR REPLACE VIEW possibile_aggiunta AS
	SELECT idIngrediente AS idpossagg, idIngrediente AS idingrediente FROM ingrediente;

CREATE TABLE IF NOT EXISTS aggiunta_effettiva (
	idordprodfin INT NOT NULL,
	idaggiunta INT NOT NULL
);
