/*
 * Maps a licence row that belongs to exactly one TipoLicenca through the FK_idTipoLicenca column,
 * and lists licences by their type's id. Each of the three public list getters passes a fixed type
 * id to listarPorTipo. That method opens a manager, runs a parameterised JPQL query on the type id
 * and closes the manager. The list getters are @Transient because property access would otherwise
 * map them.
 */
package br.usp.cofree.entidade;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import br.usp.cofree.util.JPAUtil;

@Entity
@Table(name = "Licenca", catalog = "cofree")
public class Licenca implements Serializable {

	private int idLicenca;
	private TipoLicenca tipoLicenca;
	private String descricao;

	public Licenca() {
	}

	public Licenca(int idLicenca, TipoLicenca tipoLicenca, String descricao) {
		this.idLicenca = idLicenca;
		this.tipoLicenca = tipoLicenca;
		this.descricao = descricao;
	}

	@Id
	@Column(name = "idLicenca", unique = true, nullable = false)
	public int getIdLicenca() {
		return this.idLicenca;
	}

	public void setIdLicenca(int idLicenca) {
		this.idLicenca = idLicenca;
	}

	/**
	 * Licenca owns this relationship, so the foreign key is written from this field, not from
	 * TipoLicenca's set. LAZY delays loading the type until first access, which needs an open
	 * persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_idTipoLicenca", nullable = false)
	public TipoLicenca getTipoLicenca() {
		return this.tipoLicenca;
	}

	public void setTipoLicenca(TipoLicenca tipoLicenca) {
		this.tipoLicenca = tipoLicenca;
	}

	@Column(name = "descricao", nullable = false, length = 45)
	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
        
        @Transient
        public List<Licenca> getLicencasSemRestricao(){
            
            // Returns an empty list when there is no type with id 1 or when that type has no
            // licences.
            List licencas = listarPorTipo(1);
            return licencas;
        }
        
        @Transient
        public List<Licenca> getLicencasComRestricaoUsoEModificacao(){
            
            // The link from getter to type id lives only in these literals, 1, 3 and 2.
            // Renumbering the TipoLicenca rows changes what each getter returns.
            List licencas = listarPorTipo(3);
            
            return licencas;
        }

        @Transient
        public List<Licenca> getLicencasComRestricaoUso(){
            
            List licencas = listarPorTipo(2);
            
            return licencas;
        }

        /**
         * The licences whose TipoLicenca has this id. The name does not start with get, so
         * property access does not map it.
         */
        private List<Licenca> listarPorTipo(int idTipoLicenca){
            
            EntityManager em = JPAUtil.getEntityManager();
            // The path l.tipoLicenca.idTipoLicenca compares the foreign key with the bound
            // parameter, so one query string serves every type id.
            List licencas = em.createQuery("SELECT l FROM Licenca l WHERE l.tipoLicenca.idTipoLicenca = :tipo")
                    .setParameter("tipo", idTipoLicenca).getResultList();
            // After close the returned licences are detached, and their lazy tipoLicenca cannot be
            // relied on to load if the query did not fetch it.
            em.close();
            return licencas;
        }
        
        
}
