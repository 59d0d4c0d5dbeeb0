-- central: the company's central database (MySQL dialect, run on MariaDB by the server stand-in,
-- stubs/server/CompanyServer.java, which drops and creates these tables each time it starts).
-- pedidos / pedidosdetalle: written by the SQL script that sincronizar2 uploads (ejecutarscript.php).
-- *_mensajesclientes: read by clientes, rutasclientes, mensajes, answered by mensajerespuesta and by the
-- script of enviarrespuestastareas. kpi_*: read by indicadoresdisonlineclientes2.

CREATE TABLE pedidos (
    pedid INT,
    pedsuc INT,
    pednum INT,
    pedfec VARCHAR(10),
    cliid VARCHAR(30),
    cliraz VARCHAR(200),
    lisid INT,
    lisdes VARCHAR(100),
    traid INT,
    pedanu INT,
    pedfecent VARCHAR(10),
    pedobs TEXT,
    pedtot DOUBLE,
    pedlatitud VARCHAR(30),
    pedlongitud VARCHAR(30),
    rutid INT,
    forid INT,
    clicod VARCHAR(30),
    pedsubtot DOUBLE,
    peddespor DOUBLE,
    peddesimp DOUBLE,
    trades VARCHAR(100),
    rutdes VARCHAR(100),
    fordes VARCHAR(100),
    rutidenviar INT,
    disid INT,
    pedhoralt VARCHAR(10),
    pedfecalt VARCHAR(10),
    usunomalt VARCHAR(100),
    usucodalt INT,
    facturanumero VARCHAR(30),
    pedpagado DOUBLE,
    distribuidorid INT,
    day VARCHAR(2),
    month VARCHAR(2),
    year VARCHAR(4)
);

CREATE TABLE pedidosdetalle (
    pedid INT,
    proid VARCHAR(30),
    procod VARCHAR(30),
    prodes VARCHAR(200),
    peddetcan DOUBLE,
    peddetcansc DOUBLE,
    peddetcandev DOUBLE,
    peddetpu DOUBLE,
    peddetpordes DOUBLE,
    peddetimpdes DOUBLE,
    peddettot DOUBLE,
    peddetpordes2 DOUBLE,
    peddetpordes3 DOUBLE,
    peddetalicuota DOUBLE,
    presid INT,
    presdes VARCHAR(100),
    prescan INT,
    bultounidad VARCHAR(10),
    peddetpeso DOUBLE,
    propesable INT,
    distribuidorid INT,
    peddetaccion INT
);

CREATE TABLE edasa_mensajesclientes (
    idMensaje INT,
    idDistribuidor INT,
    idCliente VARCHAR(30),
    mensaje TEXT,
    fechaDesde DATE,
    fechaHasta DATE,
    idUsuario INT,
    fecha DATE,
    hora VARCHAR(10),
    respuesta TEXT,
    idUsuarioRespuesta INT,
    respuestaFecha DATE,
    respuestaHora VARCHAR(10),
    respuestaObligatoria INT
);

CREATE TABLE dsc_mensajesclientes LIKE edasa_mensajesclientes;

CREATE TABLE kpi_indicadoresClientesSKUClaves (
    idDistribuidor INT,
    idCliente VARCHAR(30),
    anio INT,
    mes INT,
    detalle VARCHAR(200),
    volumenCliente DOUBLE
);

CREATE TABLE kpi_indicadoresClientesVIP LIKE kpi_indicadoresClientesSKUClaves;

CREATE TABLE kpi_indicadoresClientesMarca LIKE kpi_indicadoresClientesSKUClaves;

CREATE TABLE kpi_indicadoresClientesCorredor LIKE kpi_indicadoresClientesSKUClaves;
