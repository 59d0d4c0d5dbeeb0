-- ventaspda: master and configuration data sent by the server (clients, products, prices, routes, surveys, settings, licence).

CREATE TABLE accionesdescuentos (
    accdia INTEGER,
    accid INTEGER,
    accimporte REAL,
    accporcentaje REAL,
    cliid TEXT
);

CREATE TABLE accionesdescuentosola (
    accid INTEGER,
    cliid TEXT,
    descuento1 REAL,
    descuento2 REAL,
    descuento3 REAL,
    descuento4 REAL,
    descuento5 REAL,
    fecdesde INTEGER,
    fechasta INTEGER,
    monto1 REAL,
    monto2 REAL,
    monto3 REAL,
    monto4 REAL,
    monto5 REAL,
    tope1 REAL,
    tope2 REAL,
    tope3 REAL,
    tope4 REAL,
    tope5 REAL
);

CREATE TABLE accionessolapamiento (
    accporcentaje REAL,
    cliid TEXT,
    proid TEXT
);

CREATE TABLE alarmas (
    aladet TEXT,
    alafecdes TEXT,
    alafechas TEXT,
    cliid TEXT
);

CREATE TABLE bancos (
    bandes TEXT,
    banid INTEGER
);

CREATE TABLE canalessubcanales (
    candes TEXT,
    canid INTEGER,
    subcandes TEXT,
    subcanid INTEGER
);

CREATE TABLE clientes (
    candes TEXT,
    canid INTEGER,
    clicluster TEXT,
    clicod TEXT,
    clictactedias INTEGER,
    clicuit TEXT,
    clideuda REAL,
    clidir TEXT,
    clifacconsolidada INTEGER,
    cliid TEXT,
    cliingbru TEXT,
    clilatitud TEXT,
    clilimite REAL,
    clilongitud TEXT,
    climail TEXT,
    cliobjetivo REAL,
    cliraz TEXT,
    clirentabilidad REAL,
    clisaldo INTEGER,
    clitel TEXT,
    clivisita TEXT,
    efcolor TEXT,
    forid INTEGER,
    ivades TEXT,
    lisid INTEGER,
    loccp TEXT,
    locdes TEXT,
    prvdes TEXT,
    subcandes TEXT,
    usuid INTEGER,
    usunom TEXT
);

CREATE TABLE coberturaratiovendedor (
    clicomavance REAL,
    clifullportafolio REAL,
    clifullportafoliocolor TEXT,
    cobcolor TEXT,
    cobertura REAL,
    comcolor TEXT,
    cumcolor TEXT,
    cumplimiento REAL,
    efecolor TEXT,
    efectividad REAL,
    efectividadventa REAL,
    efevencolor TEXT,
    equiposfrio REAL,
    equiposfriocolor TEXT,
    imperdonables REAL,
    imperdonablescolor TEXT,
    ratcolor TEXT,
    ratio REAL,
    tipo INTEGER,
    usuid INTEGER,
    vt2sinventa REAL,
    vt2sinventacolor TEXT
);

CREATE TABLE condicionesiva (
    ivaabre TEXT,
    ivaid INTEGER
);

CREATE TABLE ctacteretornables (
    cliid TEXT,
    stk1 INTEGER,
    stk2 INTEGER,
    stk3 INTEGER,
    stk4 INTEGER,
    stk5 INTEGER,
    stk6 INTEGER,
    stk7 INTEGER
);

CREATE TABLE cuentascorrientes (
    clicod TEXT,
    cliid TEXT,
    ctadetalle TEXT,
    ctafecha TEXT,
    ctaid INTEGER,
    ctaimporte REAL,
    ctanumero TEXT,
    ctapagado REAL,
    ctasaldo REAL,
    ctatipo TEXT,
    ctavencimiento TEXT,
    empcod INTEGER
);

CREATE TABLE dispositivos (
    disval TEXT,
    disvar TEXT
);

CREATE TABLE encuestas (
    camid INTEGER,
    encdes TEXT,
    encid INTEGER,
    encobligatoria TEXT
);

CREATE TABLE encuestasclientes (
    camid INTEGER,
    camrespondio INTEGER,
    cliid TEXT
);

CREATE TABLE encuestaspreguntas (
    encid INTEGER,
    encpredes TEXT,
    encpreid INTEGER,
    encpreord INTEGER,
    encpretip INTEGER
);

CREATE TABLE encuestaspreguntasopciones (
    encid INTEGER,
    encpreid INTEGER,
    encpreopcdes TEXT,
    encpreopcord INTEGER
);

CREATE TABLE evoclustercombos (
    codigocluster TEXT,
    codigocombo TEXT
);

CREATE TABLE evocombos (
    codigo TEXT,
    disparapro INTEGER,
    fechadesde TEXT,
    fechahasta TEXT,
    limitexcompra INTEGER,
    nombre TEXT
);

CREATE TABLE evocombosproductos (
    agruvip TEXT,
    cantidad REAL,
    codigo TEXT,
    descuentopesos REAL,
    descuentoporcentaje REAL,
    formula TEXT,
    procod TEXT,
    tipo TEXT
);

CREATE TABLE formasdepago (
    fordes TEXT,
    forid INTEGER
);

CREATE TABLE formularios (
    frmcol INTEGER,
    frmcopias INTEGER,
    frmfil INTEGER,
    frmid INTEGER,
    frmmas TEXT
);

CREATE TABLE formulariosdetalle (
    frmid INTEGER,
    frmitecod INTEGER,
    frmitedes TEXT,
    frmitetip INTEGER
);

CREATE TABLE indicadoreslimites (
    indid INTEGER,
    indlim1 REAL,
    indlim2 REAL
);

CREATE TABLE listasprecios (
    lisdes TEXT,
    lisid INTEGER
);

CREATE TABLE listaspreciosdetalle (
    lisid INTEGER,
    lispredetprecio REAL,
    orden INTEGER,
    prescan INTEGER,
    presdes TEXT,
    presid INTEGER,
    proid TEXT
);

CREATE TABLE motivosnoventa (
    motdes TEXT,
    motid INTEGER
);

CREATE TABLE objetivoscantidad (
    objcantidad INTEGER,
    objobjetivo INTEGER,
    periodo TEXT,
    usuid INTEGER
);

CREATE TABLE objetivosvendedorfamilia (
    avance REAL,
    color TEXT,
    famdes TEXT,
    objetivo REAL,
    usuid INTEGER
);

CREATE TABLE ocargasdetalleauto (
    ocdetcan REAL,
    procod TEXT,
    prodes TEXT,
    proid TEXT,
    usuid INTEGER
);

CREATE TABLE pedidosdetallefac (
    peddetcan REAL,
    pedid INTEGER,
    proid TEXT
);

CREATE TABLE pedidosfac (
    cliid TEXT,
    pedfec TEXT,
    pedid INTEGER,
    usucodalt INTEGER
);

CREATE TABLE productos (
    marid TEXT,
    proalicuota REAL,
    probarcode TEXT,
    procod TEXT,
    procodandina TEXT,
    procombo TEXT,
    prodes TEXT,
    profraccion INTEGER,
    proid TEXT,
    proimpinterno REAL,
    proitems INTEGER,
    propesable INTEGER,
    proprepublico REAL,
    prostock REAL,
    rubid INTEGER,
    subrubid TEXT
);

CREATE TABLE productoscluster (
    cluster TEXT,
    proid TEXT
);

CREATE TABLE productoscombos (
    comid TEXT,
    lisid INTEGER,
    lisven REAL,
    procan REAL,
    proid TEXT
);

CREATE TABLE productosobjetivos (
    procanpres INTEGER,
    proid TEXT
);

CREATE TABLE proprincipales (
    canid TEXT,
    usuid INTEGER,
    objavance REAL,
    objcobertura REAL,
    proid TEXT
);

CREATE TABLE proprincipalesven (
    cliid TEXT,
    proid TEXT
);

CREATE TABLE rubros (
    rubdes TEXT,
    rubid INTEGER
);

CREATE TABLE rutas (
    rutdes TEXT,
    rutid INTEGER,
    rutordenar INTEGER
);

CREATE TABLE rutasclientes (
    cliid TEXT,
    rutdia INTEGER,
    rutid INTEGER,
    rutorden INTEGER
);

CREATE TABLE rutasvendedores (
    rutid INTEGER,
    usuid INTEGER
);

CREATE TABLE skuclaves (
    corredor TEXT,
    ordencor INTEGER,
    ordensku INTEGER,
    proid TEXT,
    skuclave TEXT
);

CREATE TABLE skuclavesimperdonables (
    ordensku INTEGER,
    proid TEXT,
    skuclave TEXT
);

CREATE TABLE skuclavesnovendidos (
    cliid TEXT,
    skuclave TEXT
);

CREATE TABLE skuclavesnovendidosimperdonables (
    cliid TEXT,
    skuclave TEXT
);

CREATE TABLE stock (
    proid TEXT,
    stkcantidad REAL
);

CREATE TABLE subrubros (
    rubid INTEGER,
    subrubdes TEXT,
    subrubid TEXT
);

CREATE TABLE tiposdegastos (
    tipgasdes TEXT,
    tipgasid INTEGER
);

CREATE TABLE usuarios (
    usuid INTEGER,
    usulogin TEXT,
    usupwd TEXT
);

CREATE TABLE varios (
    disid INTEGER,
    licencia TEXT
);
