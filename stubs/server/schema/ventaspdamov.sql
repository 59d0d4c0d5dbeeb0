-- ventaspdamov: movements recorded on the device (orders, receipts, invoices, load orders, surveys, expenses, messages) and uploaded to the server.

CREATE TABLE clientesmodificaciones (
    cliid TEXT,
    clilatitud TEXT,
    clilongitud TEXT,
    clitel TEXT
);

CREATE TABLE clientesnuevos (
    prvdes TEXT,
    loccp TEXT,
    ivades TEXT,
    clicuit TEXT,
    locdes TEXT,
    subcanid INTEGER,
    subcandes TEXT,
    canid INTEGER,
    candes TEXT,
    clitel TEXT,
    clilongitud TEXT,
    clilatitud TEXT,
    clidir TEXT,
    cliid TEXT,
    cliraz TEXT,
    usuid INTEGER,
    fecha TEXT,
    hora TEXT,
    usunom TEXT
);

CREATE TABLE devretornables (
    retid INTEGER,
    cliid TEXT,
    retfec TEXT,
    rethor TEXT,
    usuid INTEGER,
    usunom TEXT,
    disid INTEGER,
    stk1 INTEGER,
    stk2 INTEGER,
    stk3 INTEGER,
    stk4 INTEGER,
    stk5 INTEGER,
    stk6 INTEGER,
    stk7 INTEGER
);

CREATE TABLE encuestas (
    camid INTEGER,
    encdes TEXT,
    cliraz TEXT,
    clicod TEXT,
    cliid TEXT,
    disid INTEGER,
    encid INTEGER,
    encsuc INTEGER,
    encnum INTEGER,
    encuestaid INTEGER,
    encfec TEXT,
    enchor TEXT,
    usucodalt INTEGER,
    usunomalt TEXT
);

CREATE TABLE encuestasrespuestas (
    encuestaid INTEGER,
    encpreid INTEGER,
    respuesta TEXT,
    fecha TEXT,
    hora TEXT,
    encpredes TEXT,
    encfinalizada TEXT,
    encprereq TEXT
);

CREATE TABLE facturas (
    clicod TEXT,
    clicuit TEXT,
    clidir TEXT,
    cliid TEXT,
    cliing TEXT,
    cliraz TEXT,
    facadi REAL,
    facadipor REAL,
    facanu INTEGER,
    faccae TEXT,
    faccaeven TEXT,
    facdesimp REAL,
    facdespor REAL,
    facexento REAL,
    facfec TEXT,
    fachoralt TEXT,
    facib REAL,
    facib2 REAL,
    facibpor REAL,
    facibpor2 REAL,
    facid INTEGER,
    facimpmunicipal REAL,
    facimpuestos REAL,
    faciva REAL,
    facivapor REAL,
    facletra TEXT,
    facneto REAL,
    facnotcrenum INTEGER,
    facnum INTEGER,
    facobs TEXT,
    facpagado REAL,
    facpormunicipal REAL,
    facsuc INTEGER,
    factot REAL,
    fordes TEXT,
    ivades TEXT,
    ivaid INTEGER,
    lisdes TEXT,
    loccp TEXT,
    locdes TEXT,
    percepiva REAL,
    percepivapor REAL,
    prvdes TEXT,
    remletra TEXT,
    remnum INTEGER,
    remsuc INTEGER,
    usucodalt INTEGER,
    usunomalt TEXT
);

CREATE TABLE facturasdetalle (
    facid INTEGER,
    movfaccan REAL,
    movfaccandev REAL,
    movfaccansc REAL,
    movfacimpuestos REAL,
    movfacpeso REAL,
    movfacpu REAL,
    movfactot REAL,
    procod TEXT,
    prodes TEXT,
    proid TEXT
);

CREATE TABLE gastos (
    gasid INTEGER,
    tipgasid INTEGER,
    gasdes TEXT,
    gasfec TEXT,
    gasimp REAL,
    gasobs TEXT,
    usucodalt INTEGER,
    usunomalt TEXT,
    gasfecalt TEXT,
    gashoralt TEXT,
    disid INTEGER
);

CREATE TABLE mensajes (
    msgid INTEGER,
    disid INTEGER,
    cliid TEXT,
    mensaje TEXT,
    fecdes TEXT,
    fechas TEXT,
    usuid INTEGER,
    fecha TEXT,
    hora TEXT,
    respuesta TEXT,
    usuidres INTEGER,
    fechares TEXT,
    horares TEXT,
    obligatoria INTEGER
);

CREATE TABLE notasdecredito (
    clicod TEXT,
    clicuit TEXT,
    clidir TEXT,
    cliid TEXT,
    cliing TEXT,
    cliraz TEXT,
    facadi REAL,
    facadipor REAL,
    facanu INTEGER,
    facdesimp REAL,
    facdespor REAL,
    facexento REAL,
    facfec TEXT,
    fachoralt TEXT,
    facib REAL,
    facib2 REAL,
    facibpor REAL,
    facibpor2 REAL,
    facid INTEGER,
    facimpmunicipal REAL,
    facimpresa INTEGER,
    facimpuestos REAL,
    faciva REAL,
    facivapor REAL,
    facletra TEXT,
    facneto REAL,
    facnum INTEGER,
    facobs TEXT,
    facpormunicipal REAL,
    facsuc INTEGER,
    factot REAL,
    facturaid INTEGER,
    fordes TEXT,
    ivades TEXT,
    loccp TEXT,
    locdes TEXT,
    prvdes TEXT,
    rutdes TEXT,
    rutidenviar INTEGER,
    usucodalt INTEGER,
    usunomalt TEXT
);

CREATE TABLE notasdecreditodetalle (
    facid INTEGER,
    movfaccan REAL,
    movfaccandev REAL,
    movfaccansc REAL,
    movfacimpuestos REAL,
    movfacpeso REAL,
    movfacpu REAL,
    movfactot REAL,
    procod TEXT,
    prodes TEXT,
    proid TEXT
);

CREATE TABLE ocargas (
    ocid INTEGER,
    octip TEXT,
    ocsuc INTEGER,
    ocnum INTEGER,
    ocfec TEXT,
    ocobs TEXT,
    disid INTEGER,
    ochoralt TEXT,
    ocfecalt TEXT,
    usunomalt TEXT,
    usucodalt INTEGER,
    ocanu INTEGER,
    usunommod TEXT,
    usucodmod INTEGER,
    ocfecmod TEXT,
    ochormod TEXT
);

CREATE TABLE ocargasdetalle (
    octip TEXT,
    ocid INTEGER,
    proid TEXT,
    procod TEXT,
    prodes TEXT,
    ocdetcan REAL,
    ocmovfecalt TEXT,
    ocmovhoralt TEXT,
    ocmovfecmod TEXT,
    ocmovhormod TEXT,
    usuid TEXT
);

CREATE TABLE ocargasdetalletmp (
    ocid INTEGER,
    proid TEXT,
    procod TEXT,
    prodes TEXT,
    ocdetcan REAL,
    ocmovfecalt TEXT,
    ocmovhoralt TEXT,
    ocmovfecmod TEXT,
    ocmovhormod TEXT
);

CREATE TABLE pedidos (
    pedid INTEGER,
    pedsuc INTEGER,
    pednum INTEGER,
    pedfec TEXT,
    cliid TEXT,
    cliraz TEXT,
    lisid INTEGER,
    lisdes TEXT,
    traid INTEGER,
    pedanu INTEGER,
    pedfecent TEXT,
    pedobs TEXT,
    pedtot REAL,
    pedlatitud TEXT,
    pedlongitud TEXT,
    rutid INTEGER,
    forid INTEGER,
    clicod TEXT,
    pedsubtot REAL,
    peddespor REAL,
    peddesimp REAL,
    trades TEXT,
    rutdes TEXT,
    fordes TEXT,
    rutidenviar INTEGER,
    disid INTEGER,
    pedhoralt TEXT,
    pedfecalt TEXT,
    usunomalt TEXT,
    usucodalt INTEGER,
    facturanumero TEXT,
    pedpagado REAL,
    pedaccionnivel REAL,
    pedacciontopesuperado INTEGER
);

CREATE TABLE pedidosdetalle (
    pedid INTEGER,
    proid TEXT,
    procod TEXT,
    prodes TEXT,
    peddetcan REAL,
    peddetcansc REAL,
    peddetcandev REAL,
    peddetpu REAL,
    peddetpordes REAL,
    peddetimpdes REAL,
    peddettot REAL,
    peddetpordes2 REAL,
    peddetpordes3 REAL,
    peddetalicuota REAL,
    presid INTEGER,
    presdes TEXT,
    prescan INTEGER,
    bultounidad TEXT,
    peddetpeso REAL,
    propesable INTEGER,
    peddetaccion INTEGER,
    ordencombo INTEGER,
    peddetacciontopesuperado INTEGER,
    peddetimpdesola REAL,
    procodcombo TEXT
);

CREATE TABLE pedidosdetalletmp (
    pedid INTEGER,
    proid TEXT,
    procod TEXT,
    prodes TEXT,
    peddetcan REAL,
    peddetpu REAL,
    peddetpordes REAL,
    peddetimpdes REAL,
    peddettot REAL,
    peddetcansc REAL,
    peddetcandev REAL,
    peddetpordes2 REAL,
    peddetpordes3 REAL,
    peddetalicuota REAL,
    presid INTEGER,
    presdes TEXT,
    prescan INTEGER,
    bultounidad TEXT,
    procodcombo TEXT,
    ordencombo INTEGER,
    porsolapamiento REAL,
    impsolapamiento REAL,
    peddetpeso REAL,
    propesable INTEGER
);

CREATE TABLE recargas (
    proid TEXT,
    reccan REAL
);

CREATE TABLE recibos (
    recid INTEGER,
    reclet TEXT,
    recsuc INTEGER,
    recnum INTEGER,
    cliid TEXT,
    cliraz TEXT,
    recfec TEXT,
    rectot REAL,
    recanu INTEGER,
    recobs TEXT,
    disid INTEGER,
    usucodalt INTEGER,
    usunomalt TEXT,
    usufecalt TEXT,
    usuhoralt TEXT,
    empdes TEXT,
    recnumcarga TEXT,
    rutid INTEGER,
    rutdes TEXT,
    bloquea INTEGER
);

CREATE TABLE reciboscomprobantes (
    recid INTEGER,
    comnum TEXT,
    comimp REAL,
    comtipo TEXT,
    facid INTEGER
);

CREATE TABLE reciboscomprobantestmp (
    recid INTEGER,
    comnum TEXT,
    comimp REAL,
    comtipo TEXT,
    comtot REAL,
    facid INTEGER
);

CREATE TABLE recibosformapago (
    recid INTEGER,
    recidite INTEGER,
    rectipforpag INTEGER,
    banid INTEGER,
    titular TEXT,
    numero TEXT,
    sucursal TEXT,
    chequefec TEXT,
    chequefecven TEXT,
    cuenta TEXT,
    importe REAL,
    echeque INTEGER
);

CREATE TABLE recibosformapagotmp (
    recid INTEGER,
    rectipforpag INTEGER,
    banid INTEGER,
    titular TEXT,
    numero TEXT,
    sucursal TEXT,
    chequefec TEXT,
    chequefecven TEXT,
    cuenta TEXT,
    importe REAL,
    echeque INTEGER
);

CREATE TABLE rutasclientespda (
    id INTEGER,
    rutid INTEGER,
    cliid TEXT,
    clicod TEXT,
    cliraz TEXT,
    motid INTEGER,
    rutventa INTEGER,
    rutfecmov TEXT,
    rutorden INTEGER,
    motobs TEXT,
    rutsuc INTEGER,
    ruthormov TEXT,
    rutdia INTEGER,
    rutordennuevo INTEGER,
    latitud TEXT,
    longitud TEXT,
    motdes TEXT
);

CREATE TABLE rutaspda (
    id INTEGER,
    rutid INTEGER,
    rutdes TEXT,
    rutfecape TEXT,
    rutfeccer TEXT,
    rutestado INTEGER,
    rutcantcli INTEGER,
    ruthorape TEXT,
    rutusucodape INTEGER,
    rutusunomape TEXT,
    ruthorcer TEXT,
    rutusucodcer INTEGER,
    rutusunomcer TEXT,
    disid INTEGER,
    rutdia INTEGER,
    rutsuc INTEGER,
    rutordenar INTEGER
);
