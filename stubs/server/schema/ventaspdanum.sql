-- ventaspdanum: document counters (one row in numeros).

CREATE TABLE numeros (
    encuesta INTEGER,
    gasto INTEGER,
    orden INTEGER,
    pedido INTEGER,
    recibo INTEGER,
    retornable INTEGER,
    ruta INTEGER
);
